/*
 * One selectable region: a country label and its server host.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

public class BaseUrlModel {
   public String countryName;
   public String countryServer;
}
