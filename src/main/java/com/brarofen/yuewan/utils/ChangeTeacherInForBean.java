/*
 * Builds a MapListBean.Data from a TeacherHomepageBean, so homepage results can be used wherever
 * the map-list model is expected. Only the first entry of the homepage list is converted. Its info
 * becomes an InfoBean, its tags are copied into ItemTags, and both go with the photo resource into
 * an IndexInfoBean nested in the returned Data. Returns null when the list is null or empty, so
 * callers must check the result.
 */
package com.brarofen.yuewan.utils;

import com.brarofen.yuewan.entity.IndexInfoItemBean;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.entity.MapListBean.Data.IndexInfoBean;
import com.brarofen.yuewan.entity.MapListBean.Data.IndexInfoBean.InfoBean;
import com.brarofen.yuewan.entity.MapListBean.Data.IndexInfoBean.ItemTags;
import com.brarofen.yuewan.entity.TeacherHomepageBean;

import java.util.ArrayList;
import java.util.List;

public class ChangeTeacherInForBean {
    public static MapListBean.Data changeTeacherInfoBean(TeacherHomepageBean teacherHomepageBean, int str_order_type) {
        if (teacherHomepageBean.getList() != null&&teacherHomepageBean.getList().size()>0) {
            List<IndexInfoItemBean> indexInfoItemBeans=teacherHomepageBean.getList();
            // Only the first item is converted. Further items reach the result only through the
            // full list passed as the last constructor argument.
            IndexInfoItemBean indexInfoItemBean = indexInfoItemBeans.get(0);
            InfoBean infoBean = new InfoBean(indexInfoItemBean.getInfo().getTeacherid(), indexInfoItemBean.getInfo().getLevel(), indexInfoItemBean.getInfo().getAvatar(),
                    indexInfoItemBean.getInfo().getNickname(), indexInfoItemBean.getInfo().getVideocheck(),
                    indexInfoItemBean.getInfo().getVideo_check(), indexInfoItemBean.getInfo().getVideo(), indexInfoItemBean.getInfo().getGrading(),
                    indexInfoItemBean.getInfo().getDesc(), indexInfoItemBean.getInfo().getSpeech(), indexInfoItemBean.getInfo().getSpeech_durtion(),
                    indexInfoItemBean.getInfo().getOnline(), indexInfoItemBean.getInfo().getDtid(), indexInfoItemBean.getInfo().getGamename());
            List<ItemTags> list_itemTags = new ArrayList<>();
            // Tags are copied field by field into the map-list tag type; with no tags the result
            // gets an empty list rather than null.
            if (indexInfoItemBean.getTags() != null && indexInfoItemBean.getTags().size() > 0) {
                for (int i = 0; i < indexInfoItemBean.getTags().size(); i++) {
                    ItemTags itemTags = new ItemTags(indexInfoItemBean.getTags().get(i).getNum(), indexInfoItemBean.getTags().get(i).getName());
                    list_itemTags.add(itemTags);
                }
            }
            IndexInfoBean indexInfoBean = new IndexInfoBean();
            indexInfoBean.setInfo(infoBean);
            indexInfoBean.setPhotoRes(indexInfoItemBean.getPhotoRes());
            indexInfoBean.setTags(list_itemTags);
            // Price is divided by 100.0f, so a raw price of 1550 becomes 15.5f. The blank strings
            // and zeros are fixed values, not taken from the homepage bean.
            return new MapListBean.Data(indexInfoItemBean.getInfo().getTeacherid(), indexInfoItemBean.getInfo().getDtid(),
                    "", "", 0, indexInfoItemBean.getInfo().getPrice()/100.0f,
                    indexInfoItemBean.getInfo().getUnit(), indexInfoItemBean.getInfo().getGrading(), indexInfoItemBean.getInfo().getSid(),
                    indexInfoItemBean.getInfo().getNickname(), "", 0, indexInfoItemBean.getInfo().getAvatar(),
                    indexInfoItemBean.getInfo().getLevelicon(), teacherHomepageBean.isAttention(),
                    indexInfoItemBean.getInfo().getPrice99(), indexInfoBean,teacherHomepageBean.getList());
        } else {
            return null;
        }

    }
}
