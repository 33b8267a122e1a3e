/*
 * Holds the ordered list of page items for an IVF guide screen and exposes it to observers as
 * LiveData. postInitialStates fills the list with fixed titles, text sections and chart images.
 * loadGuideAds then fetches ads on an IO thread and, back on the main thread, attaches them to two
 * text sections found by their exact titles and may append a recommended block. The ad response
 * starts from the current list, so postInitialStates must run before that response arrives.
 */
package com.evnotra.ivfassist.module.questionair.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.questionair.domain.IvfGuideAdEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.util.asLiveData
import app.picker.PageState

class IvfGuideViewModel : ViewModel() {
    /**
     * Only this ViewModel writes the list, and each update replaces the whole list value rather
     * than changing it in place.
     */
    private val stateData = MutableLiveData<List<PageState>>()
    val state: LiveData<List<PageState>> = stateData.asLiveData()

    // Attaches the server ads to the two lifestyle sections and appends any recommended ads at the end.
    fun loadGuideAds() {
        // subscribeOn sends the request to an IO thread, and observeOn brings results back to the
        // main thread, where LiveData.setValue must be called.
        TServerImpl.getIvfGuideAds2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<IvfGuideAdEntity>() {
                override fun onNext(t: IvfGuideAdEntity) {
                    super.onNext(t)
                    // toMutableList gives a new list so items can be added, but the element
                    // objects are shared, so the ads assignments below change the ContentState
                    // instances already shown. The !! throws if postInitialStates has not run, and
                    // each lookup needs a ContentState with that exact title or the cast fails.
                    val states = stateData.value!!.toMutableList()
                    (states.find { it is PageState.ContentState && it.title == "调整生活方式--饮食篇" } as PageState.ContentState).ads =
                        t.adList.getOrNull(0)?.map { PageState.AdState(it.name, it.content, it.content, it.link) }
                    (states.find { it is PageState.ContentState && it.title == "调整生活方式--住/运动/其他" } as PageState.ContentState).ads =
                        t.adList.getOrNull(1)?.map { PageState.AdState(it.name, it.content, it.content, it.link) }

                    // Index 0 feeds the diet section and index 1 the living and exercise section,
                    // and a missing index sets that section's ads to null. Index 2 is used only
                    // when present and non-empty: with 3 ads, one TitleState and then 3 AdStates
                    // are added after the last fixed item.
                    t.adList.getOrNull(2)?.takeIf { it.isNotEmpty() }?.let {
                        states += PageState.TitleState("相关推荐")
                        states += it.map { PageState.AdState(it.name, it.content, it.content, it.link) }
                    }
                    // Assigning the new list is what notifies observers of both the ads changes
                    // and any appended items.
                    stateData.value = states
                }
            })
    }

    /**
     * Builds 15 fixed items in display order: 3 section titles, 10 text sections and 2 charts.
     * Each item right after a title turns off its top divider. The last item of each group
     * (content3, content4, content10) turns on its bottom divider.
     */
    fun postInitialStates() {
        val title1 = PageState.TitleState("如何提高成功率")
        val content1 = PageState.ContentState(
            title = "调整生活方式--饮食篇",
            content = "充足的蛋白补给对于备孕男女尤为重要。蛋白质是构成人体各组织和器官的重要成分，卵子中的卵细胞、卵黄的主要成分是蛋白质；而精液中的精浆和精子同样富含蛋白质；加之精子在与卵子结合前也会释放蛋白质，所以补充高质量蛋白，对卵泡/精子的质量提升起着关键的作用。<br><br>据中国居民膳食营养素参考摄入量，孕早期女性推荐每天摄入55g蛋白质。而鸡蛋、牛奶、奶制品、鱼肉、虾肉、瘦牛肉、鸡肉、豆腐等都是优质蛋白，与人体蛋白质很接近，且消化率高，极易被人体吸收利用。<br><br>在《中国备孕妇女平衡膳食宝塔》中详细介绍，肉禽蛋鱼类都需要每天补充至少130-180g，其余的全谷物和杂豆类需要补充50-75g。",
            showTopDivider = false
        )
        // The text carries two <img> markers, and two drawables are supplied in imgs.
        val content2 = PageState.ContentState(
            title = "调整生活方式--调理身体",
            content = "维生素、矿物质尤其是叶酸和铁摄入量低，都会导致排卵障碍性不孕和不明原因不孕。<br><br>中国营养学会推荐孕前女性每天补充 0.4mg叶酸（如<span style=\"color: red;\"><strong>示例牌多维片</strong></span>，不仅含有0.4mg叶酸，还有维生素B族、维生素C、维生素D、钙、铁和锌等多种维生素，更适合中国准妈妈体质！请谨遵医嘱服用）。建议备孕前3个月补充到哺乳期结束。备孕期间，男女同服更容易好孕哦！<br><img><br>另外男性每日补充 10mg 锌 +0.4mg 叶酸（如<span style=\"color: red;\"><strong>示例牌锌叶酸片</strong></span>，请谨遵医嘱服用），男女同服0.4mg 叶酸能提升夫妻备孕效率，预防胎儿出生缺陷问题。<br><img><br>营养素的补充主要是通过降低氧化应激水平、同型半胱氨酸水平，来改善女性生殖环境。当缺乏必需的营养素时，女性体内活性氧类物质浓度上升，会对细胞功能有害。部分生殖系统疾病如多囊卵巢综合征、子宫内膜异位症都与其密切相关。<br><br>补充多种微量营养素可明显改善卵母细胞和胚胎质量、缩短受孕时间和增加妊娠率。（根据《生殖健康与补充多种微量营养素的中国专家共识》）<br><br>辅助生殖和常规调理是两条不孕治疗的“平行路线”，可以同步推进。<br>",
            collapseLines = Int.MAX_VALUE,
            imgs = listOf(R.drawable.ivf_guide_2, R.drawable.ivf_guide_1)
        )
        val content3 = PageState.ContentState(
            title = "调整生活方式--住/运动/其他",
            content = "吸烟、饮食、饮酒、运动等日常行为与卵巢衰老密切相关。<br><br>吸烟和饮酒是日常行为中影响卵巢储备/功能的常见因素。吸烟可使血清AMH降低，绝经年龄提前1～2年。过量的酒精不仅可以直接损伤性腺引发卵巢皱缩，还能间接加速大脑损伤影响脑垂体激素的分泌，影响卵巢功能。所以在备孕前戒烟限酒非常重要。<br><br>另外，在饮食中限制热量，减少食用高脂高油食物，还能延缓卵巢衰老。<br>同样的，焦虑、抑郁、职业倦怠、长期运动负荷等状态都会导致下丘脑性闭经，压力大的人更容易发生卵巢功能不良，导致卵巢衰老。最后，医源性因素如化疗、手术、放疗都会导致卵巢皮质缺血坏死，降低卵巢功能。<br><br>运动时能够使女性的生殖系统血液循环加速，对于卵巢的血供有增加的作用。有氧运动可以辅助降低雄激素，多囊卵巢综合征患者进行有氧运动，可以有效改善高雄激素以及内分泌失调的现象。坚持运动也会让怀孕之后有更好的体力来应对分娩。可以选择温和一些的运动，如散步、慢跑、游泳、普拉提、瑜伽、健身操、阻力练习等。",
            showBottomDivider = true
        )
        // Besides the heading, this title takes a pair of a hint text and a link string.
        val title2 = PageState.TitleState("了解其他影响因子", "信息量太大&看不懂怎么办？—>客服帮您深入浅出的解读" to "https://m.ivfguide.example/qr/shiguanqian")
        val content4 = PageState.ContentState(
            title = "女性年龄",
            content = "女性年龄越大，其卵子数量会随之减少，质量也会下降，这必然影响怀孕。其中，年龄在22-28岁是卵巢功能的高峰，也是生育率最高的时期。患者年龄超过35岁后，其卵巢功能和卵子质量都会有较明显的下降。所以一般都强调适龄生育，尽早备孕，必要时采取辅助生殖技术助孕。",
            showTopDivider = false,
            showBottomDivider = true
        )
        val title3 = PageState.TitleState("成功趋势分析")
        val chart1 = PageState.ChartState(
            title = "试管次数",
            tip = "该成功率（活产率）根据美国SART研究成果计算",
            chartRes = R.drawable.ivf_guide_3,
            showTopDivider = false,
        )
        val chart2 = PageState.ChartState(
            title = "重要影响因素：年龄",
            tip = "该预测曲线仅考虑年龄变化，不含身体状态改变",
            chartRes = R.drawable.ivf_guide_4,
        )
        val content5 = PageState.ContentState(
            title = "卵巢功能",
            content = "卵巢功能除与年龄有关外，还和卵巢手术有关，特别是卵巢囊肿剥除术、卵巢电凝术，会破坏掉一部分的卵巢功能。所以，未孕的年轻女性应在保障卵巢功能的基础上进行治疗。另外，卵巢早衰也是由于卵巢功能衰竭导致，超过1年未孕也要尽快进行辅助生殖技术助孕。",
        )
        val content6 = PageState.ContentState(
            title = "受精成功率",
            content = "受精成功率不是患者能自行判断的，它取决于方案的制定、手术医生的技术、实验室质量控制、精卵质量等多种因素。科学的促排卵方案是至关重要的，这是成功的基础，同时使用促排卵药物也有学问，不一定非得要进口促排卵药物效果才好，关键是要适合中国女性的体质。",
        )
        val content7 = PageState.ContentState(
            title = "胚胎级别",
            content = "卵子和精子结合后形成受精卵，不断进行细胞分裂（即卵裂）。到第3天时形成一个12~16个卵裂球组成的实心胚，简称为D3/D4早期胚胎。3级以上的D3都是合格胚胎，而低级别的胚胎可能会被放弃。还有一种是培养到第5-6天的D5/6囊胚，在体外培养时间较长，着床率较高。但囊胚养成风险大，很容易没有胚胎移植。",
        )
        val content8 = PageState.ContentState(
            title = "胚胎遗传过筛率",
            content = "胚胎植入前遗传学筛查，是指胚胎植入着床之前，通过一次性检测胚胎23对染色体的结构和数目，分析胚胎是否有遗传物质异常的一种早期产前筛查方法。从而挑选正常的胚胎植入子宫，以期获得正常的妊娠，提高患者的临床妊娠率，降低多胎妊娠。过筛率因人而异，且与年龄高度相关。",
        )
        val content9 = PageState.ContentState(
            title = "子宫环境",
            content = "子宫环境良好，也是影响试管婴儿成功率的关键。子宫内膜的损伤（主要为手术损伤）、子宫肌腺症、子宫内膜炎、子宫内膜息肉或其他病变都可能造成胚胎不能着床，从而影响成功率。"
        )
        val content10 = PageState.ContentState(
            title = "免疫因素",
            content = "反复移植失败很可能跟母体免疫因素有关，母体本身免疫系统可能出现了问题，产生攻击胚胎的因子，则易导致胚胎凋亡，着床失败。",
            showBottomDivider = true
        )
        // Assigning here replaces any earlier list, so running this again drops recommended items
        // that loadGuideAds appended.
        stateData.value = listOf(
            title1,
            content1,
            content2,
            content3,
            title2,
            content4,
            title3,
            chart1,
            chart2,
            content5,
            content6,
            content7,
            content8,
            content9,
            content10,
        )
    }
}
