/*
 * Shared service path "/common_tech/TechServiceImpl", built from
 * BaseHub.BaseCommonTeachHub.BASE_COMMON_TECH.
 */
package com.brarofen.commonservice.hub;

public class CommonTechHub {
    /*************************************************
     * 技师模块共通化
     **************************************************/
    public static final String COMMON_TECH_SERVICE = BaseHub.BaseCommonTeachHub.BASE_COMMON_TECH + "/TechServiceImpl";
}
