// Stands in for the maker's ad module (com.renlenix.advertising): the splash ad callbacks.
package com.renlenix.advertising.interfaces;

public interface AdListener {

    void onAdFinish();

    void onAdTick(long millisUntilFinished);

    void onAdClick();

    void onAdShown();

    void onAdFailed(String message);
}
