/*
 * Builds a getInit request with the market name, the uid from Utility and the IMSI from
 * MsgManager, then applies each element of the reply to shared static state. onElement is called
 * once per key/value pair. Most keys go straight to a Utility setter, but list data is built step
 * by step: a "table" or "a" key appends a fresh TableInfo or HtmlAddress, and the keys after it
 * fill in the last appended entry. The instance field imagePrefix, set from "tabpic", is put in
 * front of later image URLs, so the order of elements in the reply matters.
 */
package com.rendabex.sdk.controller.other;

import com.rendabex.sdk.controller.data.TableInfo;
import com.rendabex.sdk.module.html.HtmlActivity;
import com.rendabex.sdk.module.html.HtmlAddress;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Utility;

/**
 * MessageName:"getInit"<br>
 * Type:Request<br>
 * Description<br>
 * The init action<br>
 * IN<br>
 * [Parameters:]<br>
 * String from platform name<br>
 * String uid uid<br>
 * String imsi IMSI<br>
 * OUT<br>
 * [Contents:]<br>
 * fee client price info<br>
 * adv advert strings<br>
 * tab dynamic tab<br>
 * indextab dynamic tab index<br>
 * addrs access address list<br>
 * a addrs item, one access address<br>
 */
public final class InitMessage extends GameMessage
{

    /** The image prefix. */
    private String imagePrefix;

    /**
     * Instantiates a new init message.
     * 
     * @param reader
     *            the reader
     * @param MarketName
     *            the platform name
     */
    public InitMessage(com.framework.network.NetListener reader, String MarketName)
    {
        super(reader);
        // Fields are written between beginMessage and endMessage, and the result of endMessage is
        // stored in content before setContentLength runs.
        beginMessage("getInit");

        writeText("from", MarketName);
        writeText("uid", Utility.getUid());
        writeText("imsi", MsgManager.sIMSI);

        // These five names are handed to addEmptyTag before the message is closed; "table" and "a"
        // are also the keys that onElement uses to start a new list entry.
        addEmptyTag("tables");
        addEmptyTag("table");
        addEmptyTag("addrs");
        addEmptyTag("a");
        addEmptyTag("pkinfo");

        content = endMessage();
        setContentLength();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.rendabex.sdk.net.GameMessage#onElement(java.lang.String,
     * java.lang.String)
     */
    @Override
    protected final void onElement(String key, String value)
    {
        if (key.equals("rid"))
        {
            Utility.setRid(value);
        } else  if (key.equals("s"))
        {

            Utility.setPrepaidPort(value);
        } else if (key.equals("c"))
        {

            Utility.setPrepaidCmd(value);
        } else  if (key.equals("acts"))
        {
            Utility.setActPort(value);
        } else if (key.equals("actc"))
        {

            Utility.setActCmd(value);
        } else if (key.equals("ms"))
        {

            Utility.setBoundPort(value);
        } else if (key.equals("mc"))
        {

            Utility.setBoundCmd(value);

        } else if (key.equals("fac"))
        {
            // "fac" is ignored
        } else if (key.equals("fee"))
        {
            // The fee value is a comma list read by position. Fields 0, 2, 7, 9 and 26 are always
            // read, so a value with fewer than 27 fields throws ArrayIndexOutOfBoundsException
            // here.
            String[] items = value.split(",");

            Utility.setRat(items[0]);

            Utility.setStartBattle(items[2]);

            Utility.setTakeBattleUg(items[7]);

            Utility.setSmsCost(items[9]);

            Utility.setOtherShareCost(items[26]);



            // Field 27 is optional and is only applied when present.
            if (items.length > 27)
            {
            	Utility.setCostSmsNum(items[27]);
            }


        	 // When field 35 is present, it is parsed as a float, divided by 100 and stored as
        	 // text; for example "250" gives 2.5f and the string "2.5". Otherwise
        	 // Utility.getItemPrice() is stored instead.
        	 if (items.length > 35)
             {
             	Utility.setSmsNetCost((new Float(items[35]).floatValue()/100) + "");
             }
             else
             {
             	Utility.setSmsNetCost(Utility.getItemPrice());
             }
        	 
        } else if (key.equals("adv"))
        {
            String[] items = value.split(",");
            Utility.addAdverts(items);
        } else if (key.equals("tab"))
        {
            String[] items = value.split(",");
            Utility.setTab(items);

        } else if (key.equals("indextab"))
        {
            Utility.setIndextab(value);

        } else if (key.equals("table"))
        {
            // Starts a new table entry. Every later table key (timg, str1, str2, tn, tpid,
            // timgselect, button1) writes into the last element of the list, so a "table" key must
            // come before them, or get(size - 1) throws on an empty list.
            TableInfo info = new TableInfo();
            Utility.getTableList().add(info);
        } else if (key.equals("timg"))
        {
            ((TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1)).imageUrl = this.imagePrefix + value;
        } else if (key.equals("str1"))
        {
            ((TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1)).text1 = value;
        } else if (key.equals("str2"))
        {
            ((TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1)).text2 = value;
        } else if (key.equals("str3"))
        {
            Utility.getTableList().get(Utility.getTableList().size() - 1);
        } else if (key.equals("tn"))
        {
            ((TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1)).tabName = value;
        } else if (key.equals("button1img"))
        {
            Utility.getTableList().get(Utility.getTableList().size() - 1);
            new StringBuilder(String.valueOf(this.imagePrefix)).append(value).toString();
        } else if (key.equals("tpid"))
        {

            ((TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1)).tpid = value;
        } else  if (key.equals("timgselect") )
        {
            ((TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1)).selectedImageUrl = this.imagePrefix + value;
        } else if (key.equals("button1") )
        {
            ((TableInfo) Utility.getTableList().get(Utility.getTableList().size() - 1)).buttonText = value;
        } else  if (key.equals("modifytime"))
        {
            Utility.getTableList().get(Utility.getTableList().size() - 1);
        } else  if (key.equals("a"))
        {
            // Access addresses follow the same pattern: "a" appends an entry, then "add" and "pg"
            // fill in its url and key.
            HtmlAddress addr = new HtmlAddress();
            HtmlActivity.getHtmlAddrs().add(addr);
        } else if (key.equals("add"))
        {
            ((HtmlAddress) HtmlActivity.getHtmlAddrs().get(HtmlActivity.getHtmlAddrs().size() - 1)).url = value;

        } else if (key.equals("pg"))
        {

            ((HtmlAddress) HtmlActivity.getHtmlAddrs().get(HtmlActivity.getHtmlAddrs().size() - 1)).key = value;
        } else  if (key.equals("pkstr"))
        {
            Utility.setPkstr(value);
        } else  if (key.equals("pkimg") )
        {
            Utility.setPkimg(value);
        } else if (key.equals("shareinfo"))
        {
            Utility.setShareInfo(value);
        } else if (key.equals("dynstr"))
        {
            Utility.setDynstr(value);
        } else  if (key.equals("gameid"))
        {
            Utility.setStoredGameId(value);
        }else  if (key.equals("upic") )
        {
            Utility.setUpicUrl(value);
        }else  if (key.equals("gpic") )
        {
            Utility.setGpicUrl(value);
        }else  if (key.equals("downurl") )
        { 
        	Utility.setDownUrl(value);
        }else  if (key.equals("mpic") )
        {
            Utility.setMpicUrl(value);
        }else  if (key.equals("msgpic") )
        {
            Utility.setMsgpicUrl(value);
        }else  if (key.equals("tabpic"))
        {
            
            // The prefix is kept for this message only and is put in front of timg and timgselect
            // values that arrive after it. Before it arrives the field is null, and string
            // concatenation puts the text "null" in front.
            this.imagePrefix = value;
        }
    }
}
