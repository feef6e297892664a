// Stands in for AgentWeb's AbsAgentWebSettings (com.just.agentweb:agentweb-core).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Applies AgentWeb's default settings in toSetting; subclasses then adjust them in bindAgentWebSupport. */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    private WebSettings mWebSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
