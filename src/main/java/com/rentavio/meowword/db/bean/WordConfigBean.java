/*
 * Holds one word in two forms: as parsed from a book's JSON, and as one database row. The nested
 * content tree (phonetics, sentences, phrases, synonyms, related words and answer options) is a
 * plain Gson object graph. WordConfigBeanDao builds rows through the nine-argument constructor and
 * reads fields back through the getters. Gson fills the tree by matching field names to JSON keys.
 * ContentConverter turns the whole ContentBeanX into one JSON string and back, so the nested beans
 * need no tables of their own. getLocalObj, getSynoObj and getSynosObj walk into parts of that
 * tree or give defaults for them.
 */
package com.rentavio.meowword.db.bean;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * One word of a book file: greenDAO entity for WORD_CONFIG_BEAN and Gson bean of the word JSON.
 * Field names equal the JSON keys. The nested content is stored as one JSON TEXT column through
 * {@link ContentConverter}. tranCn, serviceWordId and reviewWordTotalSize are filled at runtime from
 * the server's word lists; they are plain (not transient) fields so they survive a Gson round trip.
 */
public class WordConfigBean {

    /**
     * This is a boxed Long so an unsaved bean can have a null id. The DAO then leaves _id unbound,
     * and SQLite assigns a row id, which updateKeyAfterInsert writes back here.
     */
    private Long id;//数据库主键
    private int wordRank;//词书内序号
    private String headWord;//单词
    private String bookId;//书籍 ID
    private String tranCn;//翻译
    private ContentBeanX content;//单词内容
    /**
     * The column is INTEGER NOT NULL, so a bean that never had this value set is stored with 0.
     */
    private long serviceWordId;//服务器唯一标识 ID
    private int reviewWordTotalSize;//复习总数
    /**
     * This is an int, not a boolean, and it is stored in an INTEGER NOT NULL column. Any int value
     * is written as given.
     */
    private int familiar;//是否熟词

    /**
     * Parameter order matches column offsets 0 to 8 in WordConfigBeanDao.readEntity.
     */
    public WordConfigBean(Long id, int wordRank, String headWord, String bookId, String tranCn,
            ContentBeanX content, long serviceWordId, int reviewWordTotalSize, int familiar) {
        this.id = id;
        this.wordRank = wordRank;
        this.headWord = headWord;
        this.bookId = bookId;
        this.tranCn = tranCn;
        this.content = content;
        this.serviceWordId = serviceWordId;
        this.reviewWordTotalSize = reviewWordTotalSize;
        this.familiar = familiar;
    }

    /**
     * Gson calls this when it parses a word. Fields it finds no key for keep their defaults, which
     * are null for objects and 0 for numbers.
     */
    public WordConfigBean() {
    }

    /**
     * The word's own content (phonetics, sentences, options ...), i.e. content.word.content.
     */
    public ContentBeanX.WordBean.ContentBean getLocalObj() {
        // There is no null check on either level. A row whose CONTENT column is NULL has a null
        // content, and this call then throws NullPointerException.
        return content.getWord().getContent();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWordRank() {
        return wordRank;
    }

    public void setWordRank(int wordRank) {
        this.wordRank = wordRank;
    }

    public String getHeadWord() {
        return headWord;
    }

    public void setHeadWord(String headWord) {
        this.headWord = headWord;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTranCn() {
        return tranCn;
    }

    public void setTranCn(String tranCn) {
        this.tranCn = tranCn;
    }

    public ContentBeanX getContent() {
        return content;
    }

    public void setContent(ContentBeanX content) {
        this.content = content;
    }

    public long getServiceWordId() {
        return serviceWordId;
    }

    public void setServiceWordId(long serviceWordId) {
        this.serviceWordId = serviceWordId;
    }

    public int getReviewWordTotalSize() {
        return reviewWordTotalSize;
    }

    public void setReviewWordTotalSize(int reviewWordTotalSize) {
        this.reviewWordTotalSize = reviewWordTotalSize;
    }

    public int getFamiliar() {
        return familiar;
    }

    public void setFamiliar(int familiar) {
        this.familiar = familiar;
    }

    /**
     * Stores the nested content as its JSON text in the CONTENT column and reads it back.
     */
    public static class ContentConverter implements PropertyConverter<ContentBeanX, String> {
        /**
         * One static instance is shared by every converter. Gson instances are thread-safe, so
         * concurrent DAO reads and writes can use it together.
         */
        private static final Gson GSON = new Gson();

        @Override
        public ContentBeanX convertToEntityProperty(String databaseValue) {
            // The DAO checks the column for NULL before calling this, so the text it passes comes
            // from a non-NULL CONTENT value.
            return GSON.fromJson(databaseValue, ContentBeanX.class);
        }

        @Override
        public String convertToDatabaseValue(ContentBeanX entityProperty) {
            // Gson's default settings leave null fields out of the JSON, and they read back as
            // null. localStatus is an ordinary field, so it is saved along with the server data.
            return GSON.toJson(entityProperty);
        }
    }

    /**
     * Each nesting level matches one object level of the word JSON, so Gson can reach
     * content.word.content by field names alone.
     */
    public static class ContentBeanX {
        private WordBean word;

        public WordBean getWord() {
            return word;
        }

        public static class WordBean {
            private ContentBean content;

            public ContentBean getContent() {
                return content;
            }

            /**
             * Every field is named after its JSON key. A key missing from the JSON leaves its
             * field null, and only syno gets a fallback getter.
             */
            public static class ContentBean {
                private SentenceBean sentence;
                private String usphone;
                private SynoBean syno;
                private String ukphone;
                private PhraseBean phrase;
                private RelWordBean relWord;
                private OptionsBean options;

                public SentenceBean getSentence() {
                    return sentence;
                }

                public String getUsphone() {
                    return usphone;
                }

                public SynoBean getSyno() {
                    return syno;
                }

                /**
                 * Like getSyno(), but an empty SynoBean when the word has none.
                 */
                public SynoBean getSynoObj() {
                    // A new empty bean is returned on every call and is not stored. Changes made
                    // to it do not reach this ContentBean while syno stays null.
                    return syno == null ? new SynoBean() : syno;
                }

                public String getUkphone() {
                    return ukphone;
                }

                public PhraseBean getPhrase() {
                    return phrase;
                }

                public RelWordBean getRelWord() {
                    return relWord;
                }

                public OptionsBean getOptions() {
                    return options;
                }

                public static class SentenceBean {
                    private List<SentencesBean> sentences;

                    /**
                     * This is null when the JSON has no sentences key. Unlike synos, there is no
                     * empty-list fallback.
                     */
                    public List<SentencesBean> getSentences() {
                        return sentences;
                    }

                    public static class SentencesBean {
                        /**
                         * Gson matches by field name, so these fields must keep their exact
                         * spelling. Renaming one stops it from being read out of stored CONTENT
                         * JSON.
                         */
                        private String sContent;
                        private String sCn;

                        public String getSContent() {
                            return sContent;
                        }

                        public String getSCn() {
                            return sCn;
                        }
                    }
                }

                public static class PhraseBean {
                    private List<PhrasesBean> phrases;

                    public List<PhrasesBean> getPhrases() {
                        return phrases;
                    }

                    public static class PhrasesBean {
                        private String pContent;
                        private String pCn;

                        public String getPContent() {
                            return pContent;
                        }

                        public String getPCn() {
                            return pCn;
                        }
                    }
                }

                public static class SynoBean {
                    private List<SynosBean> synos;

                    public List<SynosBean> getSynos() {
                        return synos;
                    }

                    /**
                     * Like getSynos(), but an empty list when there are none.
                     */
                    public List<SynosBean> getSynosObj() {
                        // A new ArrayList is created on each call when synos is null. Items added
                        // to it are not kept, and synos stays null.
                        return synos == null ? new ArrayList<SynosBean>() : synos;
                    }

                    public static class SynosBean {
                        private String pos;
                        private String tran;
                        private List<HwdsBean> hwds;

                        public String getPos() {
                            return pos;
                        }

                        public String getTran() {
                            return tran;
                        }

                        public List<HwdsBean> getHwds() {
                            return hwds;
                        }

                        public static class HwdsBean {
                            private String w;

                            public String getW() {
                                return w;
                            }
                        }
                    }
                }

                public static class RelWordBean {
                    private List<RelsBean> rels;

                    public List<RelsBean> getRels() {
                        return rels;
                    }

                    public static class RelsBean {
                        private String pos;
                        private List<WordsBean> words;

                        public String getPos() {
                            return pos;
                        }

                        public List<WordsBean> getWords() {
                            return words;
                        }

                        public static class WordsBean {
                            private String hwd;
                            private String tran;

                            public String getHwd() {
                                return hwd;
                            }

                            public String getTran() {
                                return tran;
                            }
                        }
                    }
                }

                /**
                 * The four answer choices; the correct one has id == the word's wordRank.
                 */
                public static class OptionsBean {
                    /**
                     * All four fields use the OptionABean type. Each one is filled from the JSON
                     * key with the same name.
                     */
                    private OptionABean optionA;
                    private OptionABean optionB;
                    private OptionABean optionC;
                    private OptionABean optionD;

                    public OptionABean getOptionA() {
                        return optionA;
                    }

                    public OptionABean getOptionB() {
                        return optionB;
                    }

                    public OptionABean getOptionC() {
                        return optionC;
                    }

                    public OptionABean getOptionD() {
                        return optionD;
                    }

                    /**
                     * localStatus is client-only: 0 neutral, 1 correct, 2 wrong.
                     */
                    public static class OptionABean {
                        private int id;
                        private String headWord;
                        private String desc;
                        /**
                         * The word JSON has no such key, so a freshly parsed option starts at 0.
                         * After a change it is saved with the rest of content through
                         * ContentConverter.
                         */
                        private int localStatus;

                        public int getId() {
                            return id;
                        }

                        /**
                         * Each setter returns this so calls can be chained, for example new
                         * OptionABean().setId(3).setHeadWord(w).setDesc(d).
                         */
                        public OptionABean setId(int id) {
                            this.id = id;
                            return this;
                        }

                        public String getHeadWord() {
                            return headWord;
                        }

                        public OptionABean setHeadWord(String headWord) {
                            this.headWord = headWord;
                            return this;
                        }

                        public String getDesc() {
                            return desc;
                        }

                        public OptionABean setDesc(String desc) {
                            this.desc = desc;
                            return this;
                        }

                        public int getLocalStatus() {
                            return localStatus;
                        }

                        /**
                         * There is no range check here; any int is stored, including values
                         * outside 0, 1 and 2.
                         */
                        public OptionABean setLocalStatus(int localStatus) {
                            this.localStatus = localStatus;
                            return this;
                        }
                    }
                }
            }
        }
    }
}
