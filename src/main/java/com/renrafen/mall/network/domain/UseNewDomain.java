package com.renrafen.mall.network.domain;

import android.content.Context;

import com.jm.android.jumeisdk.DomainMap;
import com.jm.android.jumeisdk.SdkConfig;

public class UseNewDomain {

    /**
     * Префикс для ссылки
     */
    private static final String HTTP_PREF = "http://";
    /**
     * Окончание ссылки
     */
    private static final String URL_END = "/";

    /**
     * Инициализация путей к нужным серверам
     */
    public static void configureDomains(Context context) {

        // The context serves only as this guard; with null, no field is rebuilt and the earlier
        // values stay.
        if (context == null) {
            return;
        }

        //ucapi
        SdkConfig.ucapiUrlNormal = HTTP_PREF + DomainMap.domains.get("ucapi_normal") + URL_END;
        SdkConfig.ucapiUrlSit = HTTP_PREF + DomainMap.domains.get("ucapi_sit") + URL_END;
        SdkConfig.ucapiUrlSt = HTTP_PREF + DomainMap.domains.get("ucapi_st") + URL_END;
        SdkConfig.ucapiUrlRd = HTTP_PREF + DomainMap.domains.get("ucapi_rd") + URL_END;

        //messagebox
        SdkConfig.messageBoxUrlRd = HTTP_PREF + DomainMap.domains.get("messagebox_rd") + URL_END;
        // The messagebox variants are rebuilt here, but applyEnvironment copies none of them into
        // active fields.
        SdkConfig.messageBoxUrlPub = HTTP_PREF + DomainMap.domains.get("messagebox_pub") + URL_END;
        SdkConfig.messageBoxUrlSit = HTTP_PREF + DomainMap.domains.get("messagebox_sit") + URL_END;
        SdkConfig.messageBoxUrlNormal = HTTP_PREF + DomainMap.domains.get("messagebox_normal") + URL_END;

        //psapi
        SdkConfig.psapiUrlNormal = HTTP_PREF + DomainMap.domains.get("psapi_normal") + URL_END;
        SdkConfig.psapiUrlSit = HTTP_PREF + DomainMap.domains.get("psapi_sit") + URL_END;
        SdkConfig.psapiUrlSt = HTTP_PREF + DomainMap.domains.get("psapi_st") + URL_END;
        SdkConfig.psapiUrlRd = HTTP_PREF + DomainMap.domains.get("psapi_rd") + URL_END;



        // Cart base and verify code use Pub rather than St as their fourth variant, and
        // applyEnvironment reads only their Rd and Normal values.
        SdkConfig.cartBaseUrlRd = HTTP_PREF + DomainMap.domains.get("cart_base_rd") + URL_END;
        SdkConfig.cartBaseUrlSit = HTTP_PREF + DomainMap.domains.get("cart_base_sit") + URL_END;
        SdkConfig.cartBaseUrlPub = HTTP_PREF + DomainMap.domains.get("cart_base_pub") + URL_END;
        SdkConfig.cartBaseUrlNormal = HTTP_PREF + DomainMap.domains.get("cart_base_normal") + URL_END;



        SdkConfig.verifyCodeUrlRd = HTTP_PREF + DomainMap.domains.get("verify_code_rd") + URL_END;
        SdkConfig.verifyCodeUrlSit = HTTP_PREF + DomainMap.domains.get("verify_code_sit") + URL_END;
        SdkConfig.verifyCodeUrlPub = HTTP_PREF + DomainMap.domains.get("verify_code_pub") + URL_END;
        SdkConfig.verifyCodeUrlNormal = HTTP_PREF + DomainMap.domains.get("verify_code_normal") + URL_END;


    }
}
