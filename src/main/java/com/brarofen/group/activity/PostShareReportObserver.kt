/*
 * Subscribes to an ErrorMsgV2Bean reply and overrides nothing, so CommonObserver's handling
 * applies unchanged.
 */
package com.brarofen.group.activity

import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.ErrorMsgV2Bean

class PostShareReportObserver : CommonObserver<ErrorMsgV2Bean>()
