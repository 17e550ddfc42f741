/*
 * Plain holder for one delivery address record: receiver, phone, ID-card number, region codes,
 * coordinates and structured or unstructured address text, plus flags for the default, checked and
 * correction-required states. Several sensitive fields have a matching trusteeship_id field beside
 * them. No logic is defined here.
 */
package com.renrafen.mall.buyflow.bean.usercenter;

public class AddressItem {
    public String address;      // 详细地址
    public String address_id;   // 地址ID
    public String app;
    public boolean checked;
    public String city_code;
    public boolean correct;       // 是否地址非改不可
    public String date_added;       // 地址新增日期
    public String district_code;
    public String hp;
    public String hp7;
    public String hp_trusteeship_id;
    public String id_card_num;      // 身份证号码
    public String id_card_num_trusteeship_id;
    /**
     * Defaults to false, so an address is non-default unless the parsed data says otherwise.
     */
    public boolean is_default = false;
    public String is_removed;       // 是否已删除
    public String locx;         // 地址信息中的locx
    public String locy;         // 地址信息中的locy
    public String message;      // 地址警示信息
    public String phone;        // 手机号码
    public String phone_trusteeship_id;
    public String postalcode;
    public String province_code;
    public String receiver_name;        // 收货人姓名
    public String receiver_name_trusteeship_id;
    public String status;
    public String street_code;
    public String structured_address;
    public String structured_address_new;   // 结构化地址信息中的详细地址
    public String structured_code;        // 是否结构化地址
    public String uid;                  // 用户ID
    public String unstructured_address; // 非结构化地址
    public String invalid_structure_code;
}
