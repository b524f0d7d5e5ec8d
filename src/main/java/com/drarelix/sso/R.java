package com.drarelix.sso;

public final class R {
    private R() {
    }
}
