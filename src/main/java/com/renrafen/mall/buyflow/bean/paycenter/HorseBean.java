/*
 * Marquee data: a list of text lines taken from the dynamic_info key.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import java.util.List;

/**
 * 跑马灯数据
 */
public class HorseBean {

   public List<String> dynamic_info;

}
