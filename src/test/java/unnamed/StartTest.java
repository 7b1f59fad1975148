package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

    @Test
    public void gameStartsAtTheMainMenu() {
        Phone.start(false);
        assertEquals(Arrays.asList("New Game", "Instructions", "About", "Register", "Exit"), Phone.lines());
        assertEquals("New Game", Phone.selected());
    }
}
