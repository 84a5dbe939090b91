/*
 * Stand-in for AgentWeb (com.just.agentweb:agentweb, not served here): the chrome callbacks (file
 * chooser, ...) a caller overrides; AgentWeb sets it on its android.webkit.WebView.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
