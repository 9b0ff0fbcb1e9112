/*
 * Declares an empty public class with no fields or methods.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

public class Tools {
}
