/*
 * Contract for loading a list of news items for a string key, delivered through a Callback.
 */
package app.data.repository;

import com.norrinia.app.listening_ee.data.model.News;

import java.util.List;

public interface NewsRepository {
    void loadNewsByKey(String index, Callback<List<News>> callback);
}
