/*
 * Response model for a user's saved addresses: the list and its count and limit values, plus
 * nested types for one entry, its fuller detail, and a state and city lookup record. Fields are
 * public and read directly, and fastjson maps JSON keys to them by name.
 */
package com.renrafen.mall.usercenter.bean.address;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 所有地址的返回
 */

public class AddressResp {

    public static class AddressSummary {
        public String address_id;
        public String receiver_name;
        public String hp;
        public String address;
        public String structured_address;
        public int is_default;

        public boolean checked;
    }

    public static class AddressDetail extends AddressSummary {
        /**
         * fastjson fills this field from the JSON key state_name, and fills city below from the
         * key cite_name in the same way.
         */
        @JSONField(name = "state_name")
        public String state;
        @JSONField(name = "cite_name")
        public String city;
        public String pin_code;
    }

    public int address_count;
    public int max_address;
    public int modify_count;
    public int modify_count_max;

    public List<AddressSummary> address_list;

    public static class AddressStateCity {

        public AddressStateCityDetail code_address;

        public static class AddressStateCityDetail {
            public String pin_code;
            public String city_name;
            public String city_code;
            public String state_name;
            public String state_code;
        }
    }
}
