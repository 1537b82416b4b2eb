/*
 * Stand-in for MagicIndicator's IMeasurablePagerTitleView: a title that reports where its text sits, so the
 * indicator line can follow the text instead of the whole tab.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
