/*
 * Builds the rows for the examination lists. Each entry pairs a fixed name and required flag with
 * an abnormality number from ExaminationLevelHelper and the current cycle's record count from
 * DbUtils. getExaminationItems gives six items and getSemenExaminationItems gives two, each in
 * display order.
 */
package com.evnotra.ivfassist.ui.examination;

import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.JsonTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测实体类
 *
 */
public class ExaminationEntity implements JsonTag {
  private String name;//项目名称
  private boolean isMust;//是否必做项目

  /**
   * A negative value means no normal/abnormal status is shown; see the -1 passed for 其他检查.
   */
  private int errorNum;//当前周期异常项数
  private int recordTimes;//当前周期记录次数

  public ExaminationEntity() {
  }

  public int getErrorNum() {
    return errorNum;
  }

  public int getRecordTimes() {
    return recordTimes;
  }

  public boolean isMust() {
    return isMust;
  }

  public String getName() {
    return name;
  }

  public ExaminationEntity(String name, boolean isMust, int errorNum, int recordTimes) {
    this.name = name;
    this.isMust = isMust;
    this.errorNum = errorNum;
    this.recordTimes = recordTimes;
  }

  //获取检查项目检查总次数、异常数
  public static List getExaminationItems() {
    List<ExaminationEntity> list = new ArrayList<>();

    // Counts are read each time this method runs, so the list must be rebuilt to reflect new
    // records.
    list.add(new ExaminationEntity("性激素六项", true,
        ExaminationLevelHelper.getHormoneLevel(),
        DbUtils.queryAllOfCurrentCycle(Module.Hormone).size()));
    list.add(new ExaminationEntity("卵巢功能评估", true,
        ExaminationLevelHelper.getOvarianReserveLevel(),
        DbUtils.queryAllOfCurrentCycle(Module.OvarianReserve).size()));
    // B超检查 takes its abnormality number from getSuggestionCount, not from a level method like the
    // other items.
    list.add(new ExaminationEntity("B超检查", true,
        ExaminationLevelHelper.getSuggestionCount(),
        DbUtils.queryAllOfCurrentCycle(Module.BScan).size()));
    list.add(new ExaminationEntity("输卵管造影", false,
        ExaminationLevelHelper.getRadiographyLevel(),
        DbUtils.queryAllOfCurrentCycle(Module.Radiography).size()));
    list.add(new ExaminationEntity("宫腔镜检查", false,
        ExaminationLevelHelper.getHysteroscopeLevel(),
        DbUtils.queryAllOfCurrentCycle(Module.Hysteroscope).size()));
    list.add(new ExaminationEntity("甲状腺功能", false,
        ExaminationLevelHelper.getThyroidLevel(),
        DbUtils.queryAllOfCurrentCycle(Module.Thyroid).size()));

    return list;
  }

  //男科
  public static List getSemenExaminationItems() {
    List<ExaminationEntity> list = new ArrayList<>();

    list.add(new ExaminationEntity("精液检查", true,
        ExaminationLevelHelper.getSemenLevel(),
        DbUtils.queryAllOfCurrentCycle(Module.Semen).size()));
    list.add(new ExaminationEntity("其他检查", false,
        -1, //不检测是否正常
        DbUtils.queryAllOfCurrentCycle(Module.RestReport).size()));
    return list;
  }
}
