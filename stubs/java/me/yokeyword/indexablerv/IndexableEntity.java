// Stand-in for indexablerecyclerview's IndexableEntity (me.yokeyword.indexablerv, not served): an item grouped by the initial of one text field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
