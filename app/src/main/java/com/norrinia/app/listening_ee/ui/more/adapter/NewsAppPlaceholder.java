package com.norrinia.app.listening_ee.ui.more.adapter;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class NewsAppPlaceholder {
}
