/*
 * Sends a one-to-one JMessage text telling a question's asker that the question was answered. The
 * recipient's user name is built from the question's uid, and the text quotes the video title, the
 * question and the answer.
 */
package com.jaltefen.yoco.othermodules.jiguangmsg;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

/**
 * App messages sent over JMessage. Chat users are named "YOCO_" + uid.
 */
public class JiguangMsgHelper {

    /** tells the asker that the author answered the question */
    public static void sendAnswerMessage(VideoInfoBean.QuestiondataBean question, VideoInfoBean videoInfo) {
        String username = "YOCO_" + question.getUid();
        // An existing single conversation with the asker is reused, and one is created only when
        // none exists, so repeated answers land in the same thread.
        Conversation conversation = JMessageClient.getSingleConversation(username, "");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(username, "");
        }
        Message message = conversation.createSendMessage(new TextContent("我回答了你在《" + videoInfo.getVtitle()
                + "》中的提问“" + question.getQuestion() + "”：" + question.getAnswer()));
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(false);
        JMessageClient.sendMessage(message, options);
    }
}
