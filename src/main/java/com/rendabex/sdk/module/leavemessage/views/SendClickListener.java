/*
 * Send button handler: it reads the input box and reports to the board's handler rather than
 * sending anything itself.
 */
package com.rendabex.sdk.module.leavemessage.views;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class SendClickListener implements View.OnClickListener {
    private MessageBoardLayout layout;

    SendClickListener(MessageBoardLayout l) {
        layout = l;
    }

    @Override
    public final void onClick(View v) {
        try {
            // 点击发送按钮后，通知处理发送内容
            if ((layout.inputEdit != null)) {
                String content = layout.inputEdit.getText().toString();

                // Blank or whitespace-only text, such as three spaces, posts code 1 and nothing
                // else.
                if (content == null || content.trim().length() <= 0) {
                    layout.handler.sendEmptyMessage(1);
                } else {
                    if (layout.handler != null) {
                        Message msg = new Message();
                        // Code 4 is sent with no Bundle; code 3 carries the text and board id
                        // under the keys msgcontent and msgvid.
                        if (layout.currentVid == null) {// 发送留言及创建留言板
                            msg.what = 4;
                        } else {// 仅发送留言
                            msg.what = 3;

                            Bundle data = new Bundle();
                            data.putString("msgcontent", content);
                            data.putString("msgvid", layout.currentVid);

                            msg.setData(data);
                        }
                        layout.handler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are printed and the click is ignored.
            e.printStackTrace();
        }
    }
}
