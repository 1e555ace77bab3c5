/*
 * Supplies a fixed, in-memory list of downloadable game entries for callers that want game items
 * without a network request. The single static method builds a new list on every call by repeating
 * one pattern: create an Explore, set its id, type, download URL, icon URL, title and description,
 * then append it. No state is shared between calls, and entries appear in the list in the order
 * they are added here.
 */
package com.qy.fucknews;

import com.qy.fucknews.bean.Explore;

import java.util.ArrayList;
import java.util.List;

public class GameData {
    /**
     * Returns a new mutable ArrayList each time, so a caller may sort or remove items without
     * affecting later calls; every call yields the same ten entries.
     */
    public static List<Explore> getGameData() {
        List<Explore> list = new ArrayList<>();

        // Each entry needs its own object because the list stores references; reusing one instance
        // instead of calling new would leave every slot showing the last entry's values.
        Explore explore = new Explore();
        explore.id = 1l;
        // Every entry built here uses type 2; no other type value is produced by this method.
        explore.type = 2;
        // The download URL points straight at an APK file and, for most entries, carries a query
        // string, which is stored as part of the same string.
        explore.downloadUrl = "http://183.134.24.60/pkg.5253.com/packages/game/00/05/06/95/Cartoon_Wars_3_v1.0.6_5253.COM.apk?wsiphost=local";
        // Icon URLs end in PNG for some entries and JPEG for others, so whatever loads them has to
        // handle both image formats.
        explore.faceImage = "http://image2.5253.com/images/game/00/05/06/95/50695_w128_h128.png";
        explore.title = "卡通战争3";
        explore.content = "《卡通战争3（Cartoon Wars 3）》是GAMEVIL旗下的一款策略类的塔防游戏，玩家可以在游戏中对兵种进行配置，并利兵种的属性来合理的分配。玩家要在游戏中释放各种不同的火柴兵，让他们在关卡中前进消灭掉前方的敌人。玩家还可以建造一个发射塔掩护自己的士兵前进。玩家可以在游戏的冒险模式进行探索，寻找更多的金币和兵种，也可以参与网络对战，和其他的玩家一分高下。";

        // Appending right after the fields are set keeps the list order equal to the order of
        // these blocks.
        list.add(explore);

        // The same local variable is reassigned for each further entry; only the reference
        // changes, and the object already added stays in the list unaltered.
        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.131.208.26/pkg.5253.com/packages/game/00/05/07/61/Atomi_v1.0_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image3.5253.com/images/game/00/05/07/61/50761_w128_h128.jpeg";
        explore.title = "阿图米";
        explore.content = "《激光魔方 LaserBox Winter》是一款好玩而有一点难度的策略益智解谜类游戏。这里提供了大量可移动的魔块让你来控制光束将这些冰块融化。这些魔块可以用来改变激光的方向，或者分成两束光。还有一些魔块是不能接受到激光的照射。当聪明机智的玩家将所有的冰块和不能被激光照射的魔块都解决了之后就通关啦。";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://pkg.5253.com/packages/game/00/05/14/78/Laser_Box_-_Winter_v1.07_5253.COM.apk";
        explore.faceImage = "http://image1.5253.com/images/game/00/05/14/78/51478_w128_h128.png";
        explore.title = "激光魔方：冬季";
        explore.content = "《激光魔方 LaserBox Winter》是一款好玩而有一点难度的策略益智解谜类游戏。这里提供了大量可移动的魔块让你来控制光束将这些冰块融化。这些魔块可以用来改变激光的方向，或者分成两束光。还有一些魔块是不能接受到激光的照射。当聪明机智的玩家将所有的冰块和不能被激光照射的魔块都解决了之后就通关啦。";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.134.10.41/pkg.5253.com/packages/game/00/05/14/51/csjlGO_v1.1.1_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image1.5253.com/images/game/00/05/14/51/51451_w128_h128.jpeg";
        explore.title = "城市精灵GO";
        explore.content = "《城市精灵：GO》是一款精灵养成类的手机游戏，基于地理位置（LBS）的超强交互性手游，游戏开创性地利用了手机的定位功能和地图数据，定位到自己所处的真实位置，并且使用精灵雷达扫描出身边的野生精灵，同时延伸出地图任务、商户打工、精灵巢穴等玩法。百种原创精灵形象，呆萌酷炫，八大属性相生相克，专属天赋、特性、性格系统、王者技能、精灵进化华丽变身，速速带上萌宠，开启最强训练师奇幻之旅吧。";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.131.208.24/pkg.5253.com/packages/game/00/05/14/54/Tap_Fighter_v1.1_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image2.5253.com/images/game/00/05/14/54/51454_w128_h128.jpeg";
        explore.title = "正义必胜";
        explore.content = "《正义必胜（Tap Fighter）》是一款充满趣味的对战类动作手游，游戏采用Q版的卡通风格，众多可爱的小英雄任你选择。熟练的掌握技能，升级你的武器装备，把敌人打得落花流水。";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.134.10.38/pkg.5253.com/packages/game/00/05/14/36/tgqlb_v1.1.0_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image1.5253.com/images/game/00/05/14/36/51436_w128_h128.png";
        explore.title = "糖果奇乐堡";
        // The description is two string literals joined with an embedded newline, so it shows as
        // two paragraphs wherever the text view honours line breaks.
        explore.content = "快来体验这款史上“最甜”的推币游戏吧！进入美味糖果的世界，在糖果奇乐堡中获得最令人垂涎的奖励吧！糖果、蛋糕、甜甜圈、冰沙、巧克力……一切应有尽有！\n" +
                "《糖果奇乐堡》既为你带来美味无比的游戏体验，又使您能充分享受炫丽多彩的视觉效果和激动人心的游戏乐趣。通过向嘉年华游戏机中投入源源不断的金币，你就能将成堆的美味糖果推出来，同时享受到可口的快乐。游戏的乐趣还不止如此—在奇妙的糖果世界冒险的同时，你会不断解锁“甜蜜的惊喜”并为你的推币桌增添更多的力量！";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.134.24.53/pkg.5253.com/packages/game/00/05/14/15/1942_Pacific_Front_v1.3.3_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image3.5253.com/images/game/00/05/14/15/51415_w128_h128.png";
        explore.title = "太平洋前线1942";
        // Same two-part pattern as above: a one-line lead sentence, a newline, then the longer
        // description.
        explore.content = "重返二战战场运用你的战略头脑赢得胜利。\n" +
                "《太平洋前线1942 1942 Pacific Front》是一款战棋类的作战游戏。1942年，第二次世界大战进行中。你和你的队伍正在太平洋的附近执行例行巡逻任务。突然遭遇有敌军队伍。赢家只能有一个！这个一场生死存亡之战。";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.134.28.51/pkg.5253.com/packages/game/00/05/13/46/Toilet_Squad_v1.0.0_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image3.5253.com/images/game/00/05/13/46/51346_w128_h128.jpeg";
        explore.title = "厕所小分队";
        explore.content = "《厕所小分队（Toilet Squad）》是一款像素风格的休闲益智类游戏，游戏玩法简单，可玩性也比较高，踢开厕所选择击杀罪犯/拯救人质。";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.134.28.48/pkg.5253.com/packages/game/00/05/10/73/Hopeless_2_Cave_Escape_v1.1.01_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image1.5253.com/images/game/00/05/10/73/51073_w128_h128.png";
        explore.title = "绝望2：洞穴逃生 金币版";
        explore.content = "《绝望2：洞穴逃生（Hopeless 2: Cave Escape）》是一款暗黑风格的以探索地牢为背景的冒险类动作手游，游戏主角依旧是那让人熟悉的发光小布丁，这次玩家要和小布丁们一起驾驶矿车展开狂奔冒险旅程。游戏每个关卡都会出现新的布丁伙伴或凶残怪兽，在黑暗的环境中，对谁举起手中的枪支，这还真考验人的反应能力和射击能力了。";

        list.add(explore);

        explore = new Explore();
        explore.id = 2l;
        explore.type = 2;
        explore.downloadUrl = "http://183.134.28.52/pkg.5253.com/packages/game/00/05/09/83/50983_v1.1_5253.COM.apk?wsiphost=local";
        explore.faceImage = "http://image1.5253.com/images/game/00/05/09/83/50983_w128_h128.png";
        explore.title = "阿尔托的冒险 金币版";
        explore.content = "在游戏中你将会踏着滑雪板穿过夜晚和白昼，顺着山的延绵走势不断往下滑，偶尔还需要作出后空翻或者跃起等动作。然而，游戏所呈现出的圆润线条和丰富且和谐 的配色有些接近游戏《荒诞钓鱼》的风格，而画面中层次分明延绵不绝的山脉和主人公被风吹起的长长的围巾，又会让你想起 PS3 游戏 Journey 《风之旅人》。";

        list.add(explore);

        // The list returned here holds the ten entries added above, in that order.
        return list;
    }
}
