// Stand-in for Fast Android Networking's Core: holds the executors requests run on.
package com.androidnetworking.core;

public class Core {
    private static final Core INSTANCE = new Core();
    private final ExecutorSupplier executorSupplier = new ExecutorSupplier();

    public static Core getInstance() {
        return INSTANCE;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }
}
