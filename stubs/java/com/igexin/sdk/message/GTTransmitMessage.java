// Stand-in for Getui push SDK (not served by any registry here): a message handed to GTIntentService.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
