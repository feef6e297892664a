// Stands in for AgentWeb's IUrlLoader (com.just.agentweb:agentweb-core).
package com.just.agentweb;

public interface IUrlLoader {

    void loadUrl(String url);
}
