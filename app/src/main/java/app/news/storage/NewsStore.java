/*
 * Storage contract for News items: replace the whole stored set, then read it all, only
 * high-priority items, or one category.
 */
package app.news.storage;

import com.norrinia.app.listening_ee.data.model.News;

import java.util.List;

public interface NewsStore {
        void saveAll(List<News> news);
        List<News> getAll();
        List<News> getHighPriority();
        List<News> getByCategory(String category);
}
