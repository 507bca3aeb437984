package com.dalveren.sz.chatbot.entity;

import base.BaseEntity;

/**
 * A chatbot upload event, read by name from the chatbot-events.json asset (chat.util.ChatbotEventLoader).
 */
public class UpLoadEventEntity extends BaseEntity {
}
