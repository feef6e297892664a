// Stands in for AgentWeb's WebCreator (com.just.agentweb:agentweb-core).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
