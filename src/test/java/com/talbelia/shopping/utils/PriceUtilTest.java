package com.talbelia.shopping.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Yuan to fen, where the product in doubles lands just below the whole number of fen. */
public class PriceUtilTest {

    @Test
    public void yuanToFenGivesTheWholeFen() {
        assertEquals(29, PriceUtil.changeYuanToFen(0.29));
        assertEquals(29, PriceUtil.changeYuanToFen("0.29"));
        assertEquals(110, PriceUtil.changeYuanToFen("1.1"));
    }
}
