// Stand-in for the Rong IM library's message (io.rong.imlib.model.Message). The stand-in IM
// service receives no messages, so nothing is ever made of this type.
package io.rong.imlib.model;

public class Message {
}
