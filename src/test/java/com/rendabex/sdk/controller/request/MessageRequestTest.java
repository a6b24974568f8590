package com.rendabex.sdk.controller.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.controller.login.LoginListener;
import com.rendabex.sdk.controller.login.LoginResult;
import com.rendabex.sdk.controller.login.LoginTask;
import com.rendabex.sdk.module.messagelist.MessageGroup;
import com.rendabex.sdk.testing.Heard;
import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Utility;

import standin.server.PlatformModule;
import standin.server.PlatformModule.User;

/** The message requests: leaving a message, the login's message groups, reading messages, the simple messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestTest {
	@Rule
	public Sdk.Server server = new Sdk.Server();

	private final Heard heard = new Heard();

	private SendResult leave(String content, String vid, String outcome) {
		new SendMessageTask(heard.as(SendCallback.class), content, vid).execute();
		return heard.await(outcome);
	}

	private MessageListResult2 simple(String type) {
		RequestBuilder request = new RequestBuilder(heard.as(SimpleMsgCallback.class));
		request.setType(type);
		request.execute();
		return heard.await("onMissionListReceived");
	}

	@Test
	public void aLeftMessageIsCountedAtLoginAndReadOnce() {
		Sdk.init(Sdk.game());
		String me = Utility.getUid();
		User rival = server.module(PlatformModule.class).createUser("对手");
		Utility.setUid(rival.uid);
		assertEquals("留言内容不能为空", leave(" ", me, "sendResultRefreshed").msgInfo);
		SendResult sent = leave("你好", me, "sendResultReceived");
		assertEquals(me, sent.getVid());
		Utility.setUid(me);

		new LoginTask(heard.as(LoginListener.class)).execute();
		LoginResult login = heard.await("onDataReceived");
		assertEquals(Utility.getGameId(), login.getData().gameId);
		MessageGroup leaveMessages = login.getMsgTypeList().get(4);
		assertEquals("6", leaveMessages.type);
		assertEquals(1, leaveMessages.count);
		assertEquals(login.getMsgTypeList(), Utility.getMsgTypeList());

		MessageRequest read = new MessageRequest(heard.as(MessageCallback.class));
		read.setType("6");
		read.execute();
		MessageListResult messages = heard.await("costInfoReceived");
		ChatMessage message = messages.getChatMessages().get(0);
		assertEquals(sent.getVsn(), message.id);
		assertEquals("你好", message.content);
		assertEquals(rival.uid, message.fromUid);
		read.execute();
		assertEquals("暂无新消息", ((MessageListResult) heard.await("costInfoRefreshed")).type);

		assertEquals(1, simple("a").getMissions().size());
		assertEquals(0, simple("a").getMissions().size());
		new SmsOrderRequest(heard.as(MessageCallback.class)).execute();
		heard.await("onSmsOrderSuccess");
	}
}
