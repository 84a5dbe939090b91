/*
 * Stand-in for AgentWeb (com.just.agentweb:agentweb, not served here): the page-load callbacks a
 * caller overrides; AgentWeb sets it on its android.webkit.WebView, whose defaults it keeps.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
