/*
 * Grades a thyroid panel and turns the grades into Chinese interpretation texts. analyze scales
 * each of the seven stored readings and its limits by 1/100 and passes them to a per-marker
 * grader. Each grader writes a code into its fixed slot of the shared AnalyzeResult, adding a text
 * when the reading is out of range. addConclusions then reads all seven slots and appends summary
 * suggestions for known combinations, so it must run after every grader.
 */
package com.evnotra.ivfassist.ui.examination.preview.helper;

import com.evnotra.ivfassist.db.sync.Thyroid;

/**
 * 甲状腺解读
 */

public abstract class ThyroidAnalyzer {

    public static AnalyzeResult analyze(Thyroid sheet) {
        AnalyzeResult result = new AnalyzeResult();

        // A null sheet yields an empty AnalyzeResult with no codes and no suggestions.
        if (sheet == null) return result;

        // Each reading and limit is divided by 100, so a stored 215 becomes 2.15 before it is
        // compared.
        analyzeTt3(result, sheet.getTt3() * 1f / 100f, sheet.getTt3_maxValue() * 1f / 100f, sheet.getTt3_minValue() * 1f / 100f);
        analyzeTt4(result, sheet.getTt4() * 1f / 100f, sheet.getTt4_maxValue() * 1f / 100f, sheet.getTt4_minValue() * 1f / 100f);
        analyzeTsh(result, sheet.getTsh() * 1f / 100f, sheet.getTsh_maxValue() * 1f / 100f, sheet.getTsh_minValue() * 1f / 100f);
        analyzeFt3(result, sheet.getFt3() * 1f / 100f, sheet.getFt3_maxValue() * 1f / 100f, sheet.getFt3_minValue() * 1f / 100f);
        analyzeFt4(result, sheet.getFt4() * 1f / 100f, sheet.getFt4_maxValue() * 1f / 100f, sheet.getFt4_minValue() * 1f / 100f);
        analyzeTpoAb(result, sheet.getTpo_ab() * 1f / 100f, sheet.getTpo_ab_maxValue() * 1f / 100f, sheet.getTpo_ab_minValue() * 1f / 100f);
        analyzeTgAb(result, sheet.getTg_ab() * 1f / 100f, sheet.getTg_ab_maxValue() * 1f / 100f, sheet.getTg_ab_minValue() * 1f / 100f);
        // Runs last because each rule below reads codes written by the seven graders above.
        addConclusions(result);

        return result;
    }

    // Result codes: 4 = above max, 2 = below min, 1 = normal, 0 = no value
    private static void addConclusions(AnalyzeResult result) { // 总结建议
        // Slot order is TT3, TT4, TSH, FT3, FT4, TPO-Ab, Tg-Ab, so TSH sits in slot 2, not after
        // the free hormones.
        int tt3 = result.getResult(0);
        int tt4 = result.getResult(1);
        int ft3 = result.getResult(3);
        int ft4 = result.getResult(4);
        int tsh = result.getResult(2);
        int tpo = result.getResult(5);
        int tg = result.getResult(6);

        // The rules are not exclusive: every matching one appends its text, in this order. A
        // missing, zero or low antibody reading blocks this rule because only codes 4 and 1 pass.
        if (tt3 == 4 && tt4 == 4 && ft3 == 4 && ft4 == 4 && tsh == 2 && (tg == 4 || tg == 1) && (tpo == 4 || tpo == 1)) {
            result.addSuggestion("怀疑为甲状腺功能亢进（简称甲亢），是由于甲状腺合成释放过多的甲状腺激素，造成机体代谢亢进和交感神经兴奋，引起心悸、出汗、进食和便次增多和体重减少的病症。多数患者还常常同时有突眼、眼睑水肿、视力减退等症状。建议您到正规医院系统检查。");
        }

        if (tt3 == 2 && tt4 == 2 && ft3 == 2 && ft4 == 2 && tsh == 4 && (tg == 4 || tg == 1) && (tpo == 4 || tpo == 1)) {
            result.addSuggestion("怀疑为甲状腺功能减退（简称甲减），是由于甲状腺激素合成及分泌减少，或其生理效应不足所致机体代谢降低的一种疾病。按其病因分为原发性甲减，继发性甲减及周围性甲减三类。建议您到正规医院系统检查。");
        }

        // Cannot fire together with the first rule, since that one needs TT4 high and this one
        // needs it normal.
        if (tt3 == 4 && tt4 == 1 && ft3 == 4 && ft4 == 1 && tsh == 2) {
            result.addSuggestion("怀疑为甲状腺功能亢进（简称甲亢），是由于甲状腺合成释放过多的甲状腺激素，造成机体代谢亢进和交感神经兴奋，引起心悸、出汗、进食和便次增多和体重减少的病症。多数患者还常常同时有突眼、眼睑水肿、视力减退等症状。建议您到正规医院系统检查。");
        }

        if (tt3 == 1 && tt4 == 4 && ft3 == 1 && ft4 == 4 && tsh == 2) {
            result.addSuggestion("怀疑为甲状腺功能亢进（简称甲亢），是由于甲状腺合成释放过多的甲状腺激素，造成机体代谢亢进和交感神经兴奋，引起心悸、出汗、进食和便次增多和体重减少的病症。多数患者还常常同时有突眼、眼睑水肿、视力减退等症状。建议您到正规医院系统检查。");
        }

        // All five hormones low, including TSH, whereas the earlier hypothyroid rule needs TSH
        // high.
        if (tt3 == 2 && tt4 == 2 && ft3 == 2 && ft4 == 2 && tsh == 2) {
            result.addSuggestion("怀疑为继发性甲减，是由于甲状腺激素合成及分泌减少，或其生理效应不足所致机体代谢降低的一种疾病。按其病因分为原发性甲减，继发性甲减及周围性甲减三类。建议您到正规医院系统检查。");
        }

        // FT3 and FT4 are not checked here, so this can fire with any free hormone result.
        if (tt3 == 4 && tt4 == 1 && tsh == 1) {
            result.addSuggestion("怀疑为甲状腺肿大，建议您到正规医院系统检查。");
        }

        if (tt3 == 1 && tt4 == 1 && ft3 == 1 && ft4 == 1 && tsh == 2) {
            result.addSuggestion("怀疑为亚临床甲亢，通常没有临床症状，或症状不确切、不特异，建议您到正规医院系统检查。");
        }

        if (tt3 == 1 && tt4 == 1 && ft3 == 1 && ft4 == 1 && tsh == 4) {
            result.addSuggestion("怀疑为亚临床甲减，通常没有临床症状，或症状不确切、不特异，建议您到正规医院系统检查。");
        }

        // Independent of the hormone rules, so it can be appended alongside a hyper- or
        // hypothyroid text.
        if (tg == 4 && tpo == 4) {
            result.addSuggestion("怀疑为桥本氏甲状腺炎，又名慢性淋巴细胞性甲状腺炎，是一种自体免疫性疾病，建议您到正规医院系统检查。");
        }
    }

    private static void analyzeTt3(AnalyzeResult result, float value, float max, float min) { // 结果解读
        // A negative reading, or both limits negative, returns without writing any code for the
        // slot.
        if (value < 0) return;
        if (max < 0 && min < 0) return;
        // A zero maximum disables the high check. With max 3.1 and min 1.3, a reading of 3.5 gets
        // code 4 and 1.0 gets code 2.
        if (max > 0 && value > max) {
            result.addResultWithSuggestion(0, 4, "见于甲状腺功能亢进，也可见于亚急性甲状腺炎、垂体腺瘤、急性肝炎、妊娠等。");
        } else if (!Float.isNaN(min) && value < min && value != 0) {
            result.addResultWithSuggestion(0, 2, "见于甲状腺功能减退症以及严重的肝、肾疾病等。");
        } else if ((Float.isNaN(min) && max == 0) || value == 0) {
            result.addResult(0, 0);
        } else {
            result.addResult(0, 1);
        }
    }

    /**
     * Same grading as TT3, written to slot 1 with its own texts.
     */
    private static void analyzeTt4(AnalyzeResult result, float value, float max, float min) {
        if (value < 0) return;
        if (max < 0 && min < 0) return;
        if (max > 0 && value > max) {
            result.addResultWithSuggestion(1, 4, "见于甲状腺功能亢进，也可见于亚急性甲状腺炎、垂体腺瘤、急性肝炎、妊娠等。");
        } else if (!Float.isNaN(min) && value < min && value != 0) {
            result.addResultWithSuggestion(1, 2, "见于甲状腺功能低下、桥本甲状腺炎、以及严重的肝、肾疾病等。");
        } else if ((Float.isNaN(min) && max == 0) || value == 0) {
            result.addResult(1, 0);
        } else {
            result.addResult(1, 1);
        }
    }

    /**
     * Same grading, written to slot 2; a high TSH reading is what the hypothyroid conclusions look
     * for.
     */
    private static void analyzeTsh(AnalyzeResult result, float value, float max, float min) {
        if (value < 0) return;
        if (max < 0 && min < 0) return;
        if (max > 0 && value > max) {
            result.addResultWithSuggestion(2, 4, "见于原发性甲状腺功能减退症、伴有甲状腺功能低下的桥本病、外源性促甲状腺激素分泌肿瘤、亚急性甲状腺炎恢复期等。另外低碘饮食、寒冷刺激、新生儿期、老年期及妊娠期，促甲状腺激素也会增高。");
        } else if (!Float.isNaN(min) && value < min && value != 0) {
            result.addResultWithSuggestion(2, 2, "见于垂体性甲状腺功能减退症、非促甲状腺激素瘤所致的甲亢，以及摄入阿司匹林、皮质激素及静脉使用肝素等。");
        } else if ((Float.isNaN(min) && max == 0) || value == 0) {
            result.addResult(2, 0);
        } else {
            result.addResult(2, 1);
        }
    }

    /**
     * Same grading, written to slot 3.
     */
    private static void analyzeFt3(AnalyzeResult result, float value, float max, float min) {
        if (value < 0) return;
        if (max < 0 && min < 0) return;
        if (max > 0 && value > max) {
            result.addResultWithSuggestion(3, 4, "见于甲状腺功能亢进症。");
        } else if (!Float.isNaN(min) && value < min && value != 0) {
            result.addResultWithSuggestion(3, 2, "见于甲状腺功能减退症等。");
        } else if ((Float.isNaN(min) && max == 0) || value == 0) {
            result.addResult(3, 0);
        } else {
            result.addResult(3, 1);
        }
    }

    /**
     * Same grading, written to slot 4.
     */
    private static void analyzeFt4(AnalyzeResult result, float value, float max, float min) {
        if (value < 0) return;
        if (max < 0 && min < 0) return;
        if (max > 0 && value > max) {
            result.addResultWithSuggestion(4, 4, "见于甲状腺功能亢进症。");
        } else if (!Float.isNaN(min) && value < min && value != 0) {
            result.addResultWithSuggestion(4, 2, "见于甲状腺功能减退症，另外，也可见于肝脏疾病、肾功能衰竭等。");
        } else if ((Float.isNaN(min) && max == 0) || value == 0) {
            result.addResult(4, 0);
        } else {
            result.addResult(4, 1);
        }
    }

    /**
     * Same grading into slot 5, but a low antibody reading only records code 2 and adds no text.
     */
    private static void analyzeTpoAb(AnalyzeResult result, float value, float max, float min) {
        if (value < 0) return;
        if (max < 0 && min < 0) return;
        if (max > 0 && value > max) {
            result.addResultWithSuggestion(5, 4, "见于桥本甲状腺炎和Graves病(毒性弥漫性甲状腺肿)。");
        } else if (!Float.isNaN(min) && value < min && value != 0) {
            result.addResult(5, 2);
        } else if ((Float.isNaN(min) && max == 0) || value == 0) {
            result.addResult(5, 0);
        } else {
            result.addResult(5, 1);
        }
    }

    /**
     * Same as the TPO-Ab grader, written to slot 6; only a high reading adds a text.
     */
    private static void analyzeTgAb(AnalyzeResult result, float value, float max, float min) {
        if (value < 0) return;
        if (max < 0 && min < 0) return;
        if (max > 0 && value > max) {
            result.addResultWithSuggestion(6, 4, "见于自身免疫性甲状腺疾病，其他甲状腺疾病及健康人群血中亦可检出，抗甲状腺球蛋白抗体是慢性淋巴细胞性甲状腺炎的特异性诊断指标，常显著增高。");
        } else if (!Float.isNaN(min) && value < min && value != 0) {
            result.addResult(6, 2);
        } else if ((Float.isNaN(min) && max == 0) || value == 0) {
            result.addResult(6, 0);
        } else {
            result.addResult(6, 1);
        }
    }

}
