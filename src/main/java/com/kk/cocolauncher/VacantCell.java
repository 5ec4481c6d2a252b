/*
 * Grid rectangles kept in a pool: a free list linked through nextPooled and guarded by sPoolLock.
 * obtain pops the head or allocates a new cell. recycle pushes a cell back unless the pool already
 * holds 100.
 */
package com.kk.cocolauncher;

final class VacantCell
{
    private static final Object sPoolLock = new Object();
    private static VacantCell sPool;
    private static final int sPoolCap = 100;
    private static int sPoolSize = 0;
    private VacantCell nextPooled;
    int x, y;
    int spanX, spanY;

    static VacantCell obtain()
    {
        synchronized (sPoolLock)
        {
            if (sPool == null)
            	return new VacantCell();
            else
            {
                // A reused cell keeps its previous x, y and spans, so callers must set all four.
                VacantCell cell = sPool;
                sPool = cell.nextPooled;
                sPoolSize -= 1;
                return cell;
            }
        }
    }
    
    void recycle()
    {
        synchronized (sPoolLock)
        {
        	if (sPoolSize >= sPoolCap)
        		return;
        	sPoolSize += 1;
        	nextPooled = sPool;
            sPool = this;
        }
    }

    @Override
    public String toString()
    {
    	return "VacantCell[x=" + x + ", y=" + y + ", spanX=" + spanX + ", spanY=" + spanY + "]";
    }
}
