// Stand-in for JMessage's MessageRetractEvent (the other user retracted a message). The stand-in offers no
// retraction, so it raises none.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageRetractEvent {

    private final Message message;

    public MessageRetractEvent(Message message) {
        this.message = message;
    }

    public Message getRetractedMessage() {
        return message;
    }
}
