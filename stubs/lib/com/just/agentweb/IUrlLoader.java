// Stand-in for AgentWeb's IUrlLoader (not served): loads a URL into the AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
