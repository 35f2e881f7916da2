/*
 * Wraps either a section header title or a DanceVideo for a sectioned multi-type list, keeping a
 * type that picks the reported item type.
 */
package com.cymevik.dance.ui.adapter.bean.dance;

public class DanceVideoBean extends SectionMutiltyBean<DanceVideo> {

  public final static int ITEM_ONE=0;
  public final static int ITEM_TWO=1;
  public int type;

  public DanceVideoBean(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public DanceVideoBean(DanceVideo danceVideo,int type) {
    super(danceVideo);
    this.type=type;
  }

  public DanceVideoBean(DanceVideo DanceVideo) {
    super(DanceVideo);
    type=ITEM_ONE;
  }



  @Override
  public int getItemType() {
    // Type 0, the default for headers too, reports 1; any other type uses the wrapped video's own
    // item type.
    return type==0?1:t.getItemType();
  }


}
