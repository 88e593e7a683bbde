package com.jaltefen.yoco.othermodules.jiguangmsg.model;

/**
 * What a ConversationEvent tells the conversation list.
 */
public enum JiguangMsgType {
    /**
     * Constant names are lowercase as written; valueOf lookups must use the same spelling.
     */
    createConversation,
    draft
}
