/*
 * Tells onConsoleMessage which source reported a console message.
 */
package app.chat;

public enum ConsoleSource {Console, WebViewClient, InitialConfiguration}
