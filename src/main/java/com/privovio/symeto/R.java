package com.privovio.symeto;

public final class R {
    public static final class drawable {
        public static final int symeto_close = 2131230859;
    }
}
