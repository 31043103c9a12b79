package com.mirabex.tunekast3.activities;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.verticalui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The jobs of the cells that home.json puts on MainActivity's screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ViewGroup blocks;

	@Before
	public void start() {
		blocks = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.vertical_ui_blocks);
	}

	private VerticalViewCarouselCell carousel(int i) {
		return (VerticalViewCarouselCell) ((ViewGroup) ((ViewGroup) blocks.getChildAt(0)).getChildAt(0)).getChildAt(i);
	}

	@Test
	public void showsTheBlocksOfHomeJson() {
		assertEquals(2, ((ViewGroup) carousel(0).getParent()).getChildCount());
		assertEquals("Morning Show 1 / 2", carousel(0).getTitleView().getText() + " " + carousel(0).getCounterView().getText());
		assertEquals("Top 40 2 / 2", carousel(1).getTitleView().getText() + " " + carousel(1).getCounterView().getText());
		assertTrue(blocks.getChildAt(1) instanceof VerticalViewCurrentPlayingCell);
		assertEquals(5, blocks.getChildCount());
		for (int i = 2; i < 5; i++) assertTrue(blocks.getChildAt(i) instanceof VerticalViewMoreCell);
	}
}
