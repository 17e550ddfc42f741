/*
 * The five share targets, each giving its drawable and a fixed English label. ShareDispatcher
 * switches on these constants: COPY and SYSTEM_SHARE are handled inside the dispatcher, while the
 * other three each map to a ShareChannel subclass.
 */
package com.renrafen.mall.share.entity;

import com.renrafen.mall.share.R;

public enum SharePlatform {
    SYSTEM_SHARE {
        @Override
        public int icon() {
            return R.drawable.share_btn_bg;
        }

        @Override
        public String title() {
            return "More";
        }

    },
    COPY {
        @Override
        public int icon() {
            return R.drawable.share_copy_link;
        }

        @Override
        public String title() {
            return "Copy";
        }

    },
    WHATSAPP {
        @Override
        public int icon() {
            return R.drawable.share_whatsapp;
        }

        @Override
        public String title() {
            return "Whatsapp";
        }

    },
    FACEBOOK {
        @Override
        public int icon() {
            return R.drawable.share_facebook;
        }

        @Override
        public String title() {
            return "Facebook";
        }

    },
    MESSENGER {
        @Override
        public int icon() {
            return R.drawable.share_messenger;
        }

        @Override
        public String title() {
            return "Messenger";
        }

    };

    /**
     * Drawable resource id for the platform's button.
     */
    public abstract int icon();

    /**
     * Label text, given as a literal string rather than a localized resource.
     */
    public abstract String title();

}
