package work;

/** Plans when scheduled work runs. */
public class WorkPlanner {
}
