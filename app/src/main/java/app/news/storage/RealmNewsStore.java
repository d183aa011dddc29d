/*
 * Persists News items in a named Realm file and reads them back as detached copies. Every method
 * opens its own Realm from the same configuration, works inside it and closes it. The default
 * instance opened in the constructor stays in the realm field and is used only for copyFromRealm.
 * saveAll replaces the stored set in one transaction, and the three queries all sort by the
 * priority field.
 */
package app.news.storage;

import android.content.Context;

import com.norrinia.app.listening_ee.data.model.News;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmNewsStore implements NewsStore{
        private Realm realm;
        private Context context;

        /**
         * A new configuration is built on each call. With deleteRealmIfMigrationNeeded, a schema
         * mismatch deletes the file instead of migrating it, so stored news is lost when the
         * schema changes.
         */
        private RealmConfiguration buildConfiguration(){
                Realm.init(context);

                return new RealmConfiguration .Builder()
                        .name("cduapp.realm")
                        .schemaVersion(17)
                        .deleteRealmIfMigrationNeeded()
                        .build();
        }
        /**
         * Registers the same configuration as the process-wide default, so
         * Realm.getDefaultInstance() anywhere opens this same file.
         */
        public RealmNewsStore(Context context){
                this.context = context;
                Realm.init(context);
                RealmConfiguration config = buildConfiguration();
                Realm.setDefaultConfiguration(config);
                realm = Realm.getDefaultInstance();
        }
        @Override
        public void saveAll(List<News> news) {
                Realm realm = Realm.getInstance(buildConfiguration());
                try {
                        realm.beginTransaction();
                        RealmResults<News> results = realm.where(News.class).findAll();
                        // Old rows are cleared only when a non-empty list arrives, so an empty
                        // result does not wipe stored news. Otherwise saveAll replaces the stored
                        // set rather than merging into it.
                        if (news != null && news.size() > 0)
                        {
                               results.deleteAllFromRealm();
                        }
                        realm.copyToRealmOrUpdate(news);
                        realm.commitTransaction();
                } finally {
                        // Closing in a transaction that did not commit cancels it.
                        realm.close();
                }
        }

        @Override
        public List<News> getAll() {
                Realm realm = Realm.getInstance(buildConfiguration());
                RealmResults<News> results = realm.where(News.class).findAllSorted("priority");
                // Copies the results into plain objects before close, because managed results can
                // no longer be read once their Realm is closed.
                List<News> news = new ArrayList<News>(this.realm.copyFromRealm(results));
                realm.close();
                return news;
        }

        @Override
        public List<News> getHighPriority() {
                Realm realm = Realm.getInstance(buildConfiguration());
                // Filters on a priority value equal to the string "1" and keeps the same sort as
                // the other queries.
                RealmResults<News> results = realm.where(News.class).equalTo("priority","1").findAllSorted("priority");
                List<News> news = new ArrayList<News>(this.realm.copyFromRealm(results));
                realm.close();
                return news;
        }

        @Override
        public List<News> getByCategory(String category) {
                Realm realm = Realm.getInstance(buildConfiguration());
                RealmResults<News> results = realm.where(News.class).equalTo("category",category).findAllSorted("priority");
                List<News> news = new ArrayList<News>(this.realm.copyFromRealm(results));
                realm.close();
                return news;
        }
}
