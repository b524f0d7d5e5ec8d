/*
 * Balances HTML-style tags in a string. getUnclosedTags scans the text once and returns two lists:
 * closing tags that had no earlier opening tag, and opening tags that were never closed. fix adds
 * the missing opening tags in front of the input and the missing closing tags after it, in reverse
 * order, so the result nests. check does no scanning.
 */
package com.obnerio.ZYZSAPP.com.utils;

public class TagsChecker { 

    //标签检查，目前总是返回 true 
    public static boolean check(String srcStr) { 
    	return true;
    } 

    //修复不匹配的标签 
    public static String fix(String srcStr) { 
        StringBuilder html = new StringBuilder(); 
        TagsList[] tags = getUnclosedTags(srcStr); 

        // Example: "a</b></i>" leaves [b, i] in the first list, and walking it backwards adds
        // "<i><b>" in front, giving "<i><b>a</b></i>".
        for (int i = tags[0].size()-1; i > -1; i--) { 
            html.append("<" + tags[0].get(i) + ">"); 
        } 

        html.append(srcStr); 

        // Slots emptied by a matching closing tag read as null and are skipped. Example: "<p><b>x"
        // leaves [p, b], and walking backwards appends "</b></p>".
        for (int i = tags[1].size()-1; i > -1; i--) { 
            String s = tags[1].get(i); 
            if (s != null) html.append("</" + s + ">"); 
        } 

        return html.toString(); 
    } 

    //获取匹配或不匹配的标签列表,如果第一个列表为空，说明所有关闭标签都找到了相应的开启标签， 
    //如果第二个标签为空，说明所有的开启标签都找到了相应的关闭标签 
    private static TagsList[] getUnclosedTags(String html) { 
        // Slot 0 holds closing tags with no opening tag. Slot 1 holds opening tags still waiting
        // for a closing tag.
        TagsList[] tags = { new TagsList(), new TagsList() }; 
        StringBuilder buf = new StringBuilder(); 
        for (int i = 0; i < html.length(); ) { 
            char c = html.charAt(i++); 
            // Double-quoted text is skipped up to its closing quote, so a '<' inside it is not
            // read as a tag. An apostrophe is plain text, as in a contraction.
            if (c == '\"') { 
                while (i < html.length() && html.charAt(i++) != c); 
            } else if (c == '<' && i < html.length()) { 
                c = html.charAt(i++); 
                if (c == '/' && i < html.length()) { 
                    c = html.charAt(i++); 
                    while (i < html.length() && c != '>') { 
                        buf.append(c); 
                        c = html.charAt(i++); 
                    } 
                    // Reached when the input ends before a '>'. The last character read then
                    // becomes part of the name.
                    if (c != '>') buf.append(c); 
                    String s = buf.toString(); 
                    // A closing tag clears the latest open tag with the same name, or else is
                    // recorded as unmatched.
                    if (!tags[1].remove(s)) tags[0].add(s); 
                    buf.delete(0, buf.length()); 
                } else { 
                    //p 记录当前字符的前一个字符，用于识别自闭合标签 
                    char p = c; 
                    while (i < html.length() && !Character.isWhitespace(c) && c != '>') { 
                        buf.append(c); 
                        p = c; 
                        c = html.charAt(i++); 
                    } 
                    // Skips attributes up to '>'. Quoted values are jumped over so that a '>'
                    // inside them does not end the tag.
                    while (i < html.length() && c != '>') { 
                        p = c; 
                        c = html.charAt(i++); 
                        if (c == '\"' || c == '\'') { 
                            while (i < html.length() && html.charAt(i++) != c); 
                            if (i < html.length()) c = html.charAt(i++); 
                        } 
                    } 
                    // p is the character before '>'. "<br/>" and "<br />" both end with p == '/',
                    // so they are not recorded. A tag cut off before '>' is not recorded either.
                    if (p != '/' && c == '>') { 
                        tags[1].add(buf.toString()); 
                    } 
                    buf.delete(0, buf.length()); 
                } 
            } 
        } 
        return tags; 
    } 
}
