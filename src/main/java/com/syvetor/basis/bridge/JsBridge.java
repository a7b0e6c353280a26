package com.syvetor.basis.bridge;

import java.util.ArrayList;
import java.util.List;

// Keeps the messages sent to the web page until the page reads them.
public class JsBridge {
    private static final JsBridge INSTANCE = new JsBridge();
    private final List<String> messages = new ArrayList<>();

    public static JsBridge getInstance() {
        return INSTANCE;
    }

    public synchronized void sendMessage(String json) {
        messages.add(json);
    }

    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }
}
