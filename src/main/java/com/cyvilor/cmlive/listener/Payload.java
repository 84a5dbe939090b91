/*
 * Marker interface with no members that types the objects handed to PayloadListener.
 */
package com.cyvilor.cmlive.listener;

public interface Payload {}
