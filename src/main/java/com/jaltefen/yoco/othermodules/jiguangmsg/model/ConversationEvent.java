/*
 * An immutable event that carries a JiguangMsgType, the conversation it concerns and an optional
 * draft text. It is assembled through the nested Builder, whose setters return the builder for
 * chaining. Fields that were never set stay null.
 */
package com.jaltefen.yoco.othermodules.jiguangmsg.model;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Event-bus event about a conversation (created, or left with an unsent draft).
 */
public class ConversationEvent {

    private final JiguangMsgType type;
    private final Conversation conversation;
    private final String draft;

    private ConversationEvent(Builder builder) {
        type = builder.type;
        conversation = builder.conversation;
        draft = builder.draft;
    }

    public JiguangMsgType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }

    public static class Builder {
        private JiguangMsgType type;
        private Conversation conversation;
        private String draft;

        public Builder setType(JiguangMsgType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder setDraft(String draft) {
            this.draft = draft;
            return this;
        }

        /**
         * Each call makes a new event from the values set so far, so one builder can produce
         * several events.
         */
        public ConversationEvent build() {
            return new ConversationEvent(this);
        }
    }
}
