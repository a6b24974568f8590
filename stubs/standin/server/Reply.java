/*
 * Part of the stand-in server (see StandInServer): an op.jsp reply, <xml><st>..</st>...</xml>. The
 * program's parser reads a flat stream of leaf elements; containers (open/close) are the tags each
 * message registers as empty tags.
 */
package standin.server;

import java.util.ArrayDeque;
import java.util.Deque;

public class Reply {

	private final StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8'?><xml>");
	private final Deque<String> open = new ArrayDeque<>();

	private Reply(int st) {
		add("st", String.valueOf(st));
	}

	public static Reply ok() {
		return new Reply(0);
	}

	/** A refusal: st 1 and the server's text in msginfo. */
	public static Reply fail(String msginfo) {
		return new Reply(1).add("msginfo", msginfo);
	}

	public Reply add(String tag, Object text) {
		xml.append('<').append(tag).append('>').append(escape(String.valueOf(text))).append("</").append(tag).append('>');
		return this;
	}

	public Reply open(String tag) {
		xml.append('<').append(tag).append('>');
		open.push(tag);
		return this;
	}

	public Reply close() {
		xml.append("</").append(open.pop()).append('>');
		return this;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(xml);
		for (String tag : open) {
			s.append("</").append(tag).append('>');
		}
		return s.append("</xml>").toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
