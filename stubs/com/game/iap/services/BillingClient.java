package com.game.iap.services;

import com.badlogic.gdx.Gdx;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store's billing service (an outside service that can't be had here). Every
 * purchase is answered unpaid and nothing is owned; only tests set paid = true.
 */
public class BillingClient {
    public boolean paid = false;
    public Set<String> owned = new HashSet<>();

    public void connect() {
        Gdx.app.log("Billing", "stand-in billing ready");
    }

    public void purchase(String productId, Runnable onPurchased, Runnable onFailed) {
        if (paid) {
            owned.add(productId);
            onPurchased.run();
        } else
            onFailed.run();
    }

    public boolean isOwned(String productId) {
        return owned.contains(productId);
    }
}
