package com.brarofen.nim.xflavor

/**
 * 渠道差异化服务接口
 */
interface IFlavorDiffService {

}
