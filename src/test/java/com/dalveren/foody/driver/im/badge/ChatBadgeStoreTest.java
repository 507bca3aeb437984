package com.dalveren.foody.driver.im.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChatBadgeStoreTest {

    @Test
    public void unreadCountsNewMessagesOnceAndALocalReadWaitsForTheServer() {
        ChatBadgeStore store = ChatBadgeStore.INSTANCE;
        store.onReceiveMsg(501L, 10L, 2);
        store.onReceiveMsg(501L, 11L, 2);
        store.onReceiveMsg(501L, 11L, 2); // the same push twice counts once
        assertEquals(2, store.getUnreadCount(501L));
        assertEquals(11L, store.getLastReceivedId().get());

        store.markReadLocal(501L, 2, 11L);
        assertEquals(0, store.getUnreadCount(501L));
        assertEquals(1, countPending(store, 501L));

        store.syncComplete(501L, 2, 10L); // an older read mark does not clear the pending one
        assertEquals(1, countPending(store, 501L));
        store.syncComplete(501L, 2, 11L);
        assertEquals(0, countPending(store, 501L));
    }

    @Test
    public void serverSeenClearsUnreadOnlyUpToTheNewestMessage() {
        ChatBadgeStore store = ChatBadgeStore.INSTANCE;
        store.onReceiveMsg(502L, 20L, 2);
        store.setServerSeen(502L, 2, 19L);
        assertEquals(1, store.getUnreadCount(502L));
        store.setServerSeen(502L, 2, 20L);
        assertEquals(0, store.getUnreadCount(502L));
        assertTrue(store.getLastReceivedId().get() >= 20L);
    }

    private static int countPending(ChatBadgeStore store, long conversationId) {
        int n = 0;
        for (ChatBadgeStore.ChatReadMark mark : store.getChatsNeedClear()) {
            if (mark.getConversationId() == conversationId) n++;
        }
        return n;
    }
}
